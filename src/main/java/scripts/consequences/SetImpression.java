/*
 * Impression adjustment built for the = operator on an impression name. It sets each target's
 * strength to the operand value through setStrength, and unlike ImpressionPush it reports nothing
 * to the analyzer.
 */
package scripts.consequences;

import impressions.CurrentImpression;

import main.Analyzer;
import main.EditorRoot;

import scripts.NumericOperand;

public class SetImpression extends AbstractImpressionAdjustment {

	public SetImpression(String impressionName, NumericOperand operand, String priorityNPCName, boolean excludeSpeaker, EditorRoot editorRoot) {
		super(impressionName, operand, priorityNPCName, excludeSpeaker, editorRoot);
	}

	protected void performAdjustment(CurrentImpression currentImpression, int priorityOperandValue) {
		currentImpression.setStrength(priorityOperandValue);
	}

	public void analyze(Analyzer analyzer) {}
}
