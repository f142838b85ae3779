/*
 * Collects impression pushes per NPC and per impression during an analysis run and turns them into
 * a text report of sums and counts. setup builds the nested map for a given set of NPCs and
 * impressions, addImpressionPush fills it, and getImpressionPushSumReport reads it.
 */
package main;

import characters.NPC;

import impressions.Impression;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import scripts.consequences.ImpressionPush;

public class Analyzer {

	// npc -> impression -> list of pushes
	private HashMap impressionPushesByNPC = new HashMap();

	/**
	 * Adds to the existing map rather than clearing it; each listed NPC gets a fresh impression
	 * map with one empty push list per impression.
	 */
	public void setup(List npcs, List impressions) {
		ListIterator npcIterator = npcs.listIterator();
		while(npcIterator.hasNext()) {
			NPC npc = (NPC)npcIterator.next();
			HashMap impressionPushesByImpression = new HashMap();
			impressionPushesByNPC.put(npc, impressionPushesByImpression);
			ListIterator impressionIterator = impressions.listIterator();
			while(impressionIterator.hasNext()) {
				Impression impression = (Impression)impressionIterator.next();
				List impressionPushList = new LinkedList();
				impressionPushesByImpression.put(impression, impressionPushList);
			}
		}
	}

	/**
	 * The NPC and impression must both have been passed to setup first, because both lookups
	 * assume their map and list already exist.
	 */
	public void addImpressionPush(Impression impression, NPC npc, ImpressionPush impressionPush) {
		HashMap impressionPushesByImpression = (HashMap)impressionPushesByNPC.get(npc);

		List impressionPushList = (List)impressionPushesByImpression.get(impression);


		impressionPushList.add(impressionPush);

	}

	public String getImpressionPushSumReport() {

		String report = "";
		// HashMap key order is not defined, so the order of NPCs and impressions in the report can
		// vary between runs.
		Iterator npcIterator = impressionPushesByNPC.keySet().iterator();
		while(npcIterator.hasNext()) {
			NPC npc = (NPC)npcIterator.next();
			report += "\n" + npc.getName() + "\n\n";

			HashMap impressionPushesByImpression = (HashMap)impressionPushesByNPC.get(npc);
			Iterator impressionIterator = impressionPushesByImpression.keySet().iterator();

			while(impressionIterator.hasNext()) {
				Impression impression = (Impression)impressionIterator.next();

				String impressionName = impression.getName();
				// Pads the name toward a tab column: a 10-character name gives 3 - 1 = 2 tabs, and
				// names of 24 or more characters give zero or a negative count, so no tab is
				// added.
				int numberOfTabs = 3 - (impressionName.length() / 8);
				report += impression.getName();
				for(int i = 0; i < numberOfTabs; i++) {
					report += "\t";
				}

				List impressionPushList = (List)impressionPushesByImpression.get(impression);
				int sum = 0;
				Iterator impressionPushIterator = impressionPushList.iterator();
				int numberOfPositives = 0;
				int numberOfNegatives = 0;
				while(impressionPushIterator.hasNext()) {
					ImpressionPush impressionPush = (ImpressionPush)impressionPushIterator.next();
					int strength = impressionPush.getValue();
					// Zero-strength pushes count toward C but toward neither P nor N.
					if(strength > 0) {
						numberOfPositives++;
					} else if(strength < 0) {
						numberOfNegatives++;
					}
					sum += strength;
				}
				report += "S: " + sum + "\t";
				// Integer average truncated toward zero, with the max keeping an empty list from
				// dividing by zero; for example, a sum of -7 over 2 pushes prints -3.
				report += "A: " + (sum / Math.max(1, impressionPushList.size())) + "\t";
				report += "C: " + impressionPushList.size() + "\t";
				report += "P: " + numberOfPositives + "\t";
				report += "N: " + numberOfNegatives + "\n";

			}

		}

		return report;
	}

}
