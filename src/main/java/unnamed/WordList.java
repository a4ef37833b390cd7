/*
 * Holds the game's word pool as three rows of 27 lowercase words, with three, four and five
 * letters in that order. Each word uses only a to z, which Letter maps to indices 0..25.
 */
package unnamed;

/*
 * Word lists of three, four and five letters
 */
public final class WordList {

	/**
	 * Row 0 has three-letter words, row 1 four-letter words and row 2 five-letter words.
	 */
	public static String[][] words = new String[][] { 

		new String[] {
			"ant", "boy", "cat", "dog", "egg", "fan", "gun", "hut", "ice", "jug", 
			"key", "lap", "man", "net", "owl", "pet", "rat", "sun", "tap", "van", 
			"wet", "yak", "zoo", "pen", "mat", "hen", "car"
		},

		new String[] {
			"auto", "baby", "cart", "deer", "edge", "fork", "girl", "head", "item",
                        "jail", "kite", "lamp", "mica", "nest", "oats","peak", "quiz",
                        "rich", "soap", "tiny", "urea", "vary", "wand", "yawn","zoom",
                        "soil","wire"
		},

		new String[] {
			"apple", "beach", "cheek", "debut", "erase", "fault", "guava", "hobby", "idiot", "jelly", 
                        "knife", "lemon", "mango", "novel", "onion", "peace", "queen","rough", "serum",
                        "tweet", "urban", "vodka", "world", "xerox", "yahoo","zebra", "waste"
		}
	};

}
