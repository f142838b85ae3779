/*
 * Impression adjustment built for the -> operator. It changes each target's strength by the
 * operand through adjustStrength instead of replacing it, and it reports each gathered impression
 * with its NPC to the analyzer.
 */
package scripts.consequences;

import impressions.CurrentImpression;

import java.util.ListIterator;

import main.Analyzer;
import main.EditorRoot;

import scripts.NumericOperand;

public class ImpressionPush extends AbstractImpressionAdjustment {

	public ImpressionPush(String impressionName, NumericOperand operand, String priorityNPCName, boolean excludeSpeaker, EditorRoot editorRoot) {
		super(impressionName, operand, priorityNPCName, excludeSpeaker, editorRoot);
	}

	protected void performAdjustment(CurrentImpression currentImpression, int priorityOperandValue) {
		currentImpression.adjustStrength(priorityOperandValue);
	}

	public void analyze(Analyzer analyzer) {

		ListIterator iterator = currentImpressions.listIterator();

		while (iterator.hasNext()) {
			CurrentImpression currentImpression = (CurrentImpression) iterator.next();

			// Only impressions gathered by the latest connect are reported, so an unconnected push
			// reports nothing.
			analyzer.addImpressionPush(currentImpression.getImpression(), currentImpression.getNPC(), this);
		}
	}
}
