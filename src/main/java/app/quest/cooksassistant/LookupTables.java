/*
 * Builds a fixed set of int constants once, when the class loads. initValues fills the private
 * values array, and the static block copies entries from it into thirteen scalar bases and twelve
 * two-element pairs, then gathers the pairs into pairTable. The final modifiers fix only the
 * references and the arrays stay writable. pairTable holds the same array objects as the pairOne
 * to pairTwelve fields, so a write through either is seen by both. Each pair holds two consecutive
 * ints, smaller first; pairTwo, for instance, works out to {16, 17}.
 */
package app.quest.cooksassistant;

public class LookupTables
{
	/**
	 * Source for every constant below; it is read only inside the static block, which must call
	 * initValues before touching it.
	 */
	private static int[] values;
	public static final int baseA;
	public static final int baseB;
	public static final int baseC;
	public static final int baseD;
	public static final int baseE;
	public static final int baseF;
	public static final int baseG;
	public static final int baseH;
	public static final int baseI;
	public static final int baseJ;
	public static final int baseK;
	public static final int baseL;
	public static final int baseM;
	public static final int[] pairOne;
	public static final int[] pairTwo;
	public static final int[] pairThree;
	public static final int[] pairFour;
	public static final int[] pairFive;
	public static final int[] pairSix;
	public static final int[] pairSeven;
	public static final int[] pairEight;
	public static final int[] pairNine;
	public static final int[] pairTen;
	public static final int[] pairEleven;
	public static final int[] pairTwelve;
	public static final int[][] pairTable;

	static
	{
		// Must come first: every final below is read from values, and before this call the array
		// is still null, so any read would throw.
		initValues();
		baseA = values[0];
		baseB = values[1];
		baseC = values[2];
		baseD = values[3];
		baseE = values[4];
		baseF = values[5];
		baseG = values[6];
		baseH = values[7];
		baseI = values[8];
		// baseJ reads values[2], the same slot as baseC, so the two are always equal (9).
		baseJ = values[2];
		baseK = values[9];
		baseL = values[10];
		baseM = values[11];
		// values[12] is 2 (the pair length), values[13] is 1 & 2, which is 0, and values[14] is 1,
		// so each pair fills slot 0 and then slot 1.
		int[] array = new int[values[12]];
		array[values[13]] = values[5];
		array[values[14]] = values[0];
		pairOne = array;
		int[] array2 = new int[values[12]];
		array2[values[13]] = values[15];
		array2[values[14]] = values[16];
		pairTwo = array2;
		int[] array3 = new int[values[12]];
		array3[values[13]] = values[17];
		array3[values[14]] = values[18];
		pairThree = array3;
		int[] array4 = new int[values[12]];
		array4[values[13]] = values[19];
		array4[values[14]] = values[20];
		pairFour = array4;
		int[] array5 = new int[values[12]];
		array5[values[13]] = values[21];
		array5[values[14]] = values[22];
		pairFive = array5;
		int[] array6 = new int[values[12]];
		array6[values[13]] = values[23];
		array6[values[14]] = values[24];
		pairSix = array6;
		int[] array7 = new int[values[12]];
		array7[values[13]] = values[25];
		array7[values[14]] = values[26];
		pairSeven = array7;
		int[] array8 = new int[values[12]];
		array8[values[13]] = values[27];
		array8[values[14]] = values[28];
		pairEight = array8;
		int[] array9 = new int[values[12]];
		array9[values[13]] = values[29];
		array9[values[14]] = values[30];
		pairNine = array9;
		int[] array10 = new int[values[12]];
		array10[values[13]] = values[31];
		array10[values[14]] = values[32];
		pairTen = array10;
		int[] array11 = new int[values[12]];
		array11[values[13]] = values[33];
		array11[values[14]] = values[34];
		pairEleven = array11;
		int[] array12 = new int[values[12]];
		array12[values[13]] = values[35];
		array12[values[14]] = values[36];
		pairTwelve = array12;
		// values[5] works out to 12, one slot per pair; the index entries used below cover 0
		// through 11 once each, in the order pairOne to pairTwelve, so no slot is left null.
		int[][] array13 = new int[values[5]][];
		array13[values[13]] = pairOne;
		array13[values[14]] = pairTwo;
		array13[values[12]] = pairThree;
		array13[values[37]] = pairFour;
		array13[values[38]] = pairFive;
		array13[values[39]] = pairSix;
		array13[values[40]] = pairSeven;
		array13[values[11]] = pairEight;
		array13[values[41]] = pairNine;
		array13[values[2]] = pairTen;
		array13[values[42]] = pairEleven;
		array13[values[43]] = pairTwelve;
		pairTable = array13;
	}

	/**
	 * Fills all 44 slots that the static block indexes; the highest index read there is 43.
	 */
	private static void initValues()
	{
		values = new int[44];
		values[0] = (0x44 ^ 0x49);
		values[1] = 0x12;
		values[2] = (0xA0 ^ 0xA9);
		values[3] = (0xDD ^ 0x9F);
		values[4] = (0x2D ^ 0x20 ^ (0x9D ^ 0x83));
		values[5] = (0x6D ^ 0x3E ^ (0xD2 ^ 0x8D));
		values[6] = (0xCD ^ 0x85 ^ (0x19 ^ 0x32));
		values[7] = (0x4B ^ 0xF);
		values[8] = (0xFE ^ 0xBF);
		values[9] = (~0x6401 & 0x662F);
		values[10] = 0x2A7;
		values[11] = (0x22 ^ 0x25);
		values[12] = "  ".length();
		values[13] = (" ".length() & "  ".length());
		values[14] = " ".length();
		values[15] = (0x14 ^ 0x3A ^ (0x15 ^ 0x2B));
		values[16] = 0x11;
		values[17] = (0x9C ^ 0x88);
		values[18] = 0x15;
		values[19] = (0x73 ^ 0x6B);
		values[20] = 0x19;
		values[21] = 0x1C;
		values[22] = 0x1D;
		values[23] = 0x20;
		values[24] = 0x21;
		values[25] = 0x24;
		values[26] = 0x25;
		values[27] = 0x2B;
		values[28] = 0x2C;
		values[29] = 0x2F;
		values[30] = 0x30;
		values[31] = (0xA6 ^ 0x95);
		values[32] = 0x34;
		values[33] = 0x37;
		values[34] = (0x23 ^ 0x1B);
		values[35] = 0x3B;
		values[36] = 0x3C;
		values[37] = "   ".length();
		values[38] = 0x4;
		values[39] = 0x5;
		values[40] = 0x6;
		values[41] = 0x8;
		values[42] = 0xA;
		values[43] = (0x35 ^ 0x3E);
	}
}
