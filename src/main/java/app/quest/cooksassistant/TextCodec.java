/*
 * Builds short random phrases from a table of 167 strings that is filled once, when the class
 * loads, by decoding stored text with one of three helpers: two that Base64-decode and then
 * decrypt with a key hashed from a key string, and one that Base64-decodes and then XORs with a
 * repeating key. The static block fills intPool, an index table, before stringPool. In stringPool,
 * slots 0 to 165 become word candidates and slot 166 becomes the starting text of each phrase.
 * generatePhrase draws candidates through RandomUtil, varies their case, sometimes through
 * capitalizeWords, and joins them under a random length cap. When a word overflows the cap, it
 * trims the phrase or pads it with digits.
 */
package app.quest.cooksassistant;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Holds only static state, and every pool lookup is indirect: for k from 3 to 166,
 * stringPool[intPool[k]] means stringPool[k - 1].
 */
public class TextCodec {
	/**
	 * Hashes the UTF-8 bytes of keyMaterial and uses the whole digest as the secret key, then
	 * Base64-decodes data, decrypts it and reads the plaintext as UTF-8. The digest and cipher
	 * algorithms come from the strings given to getInstance and SecretKeySpec. Any failure, such
	 * as an unknown algorithm, a bad key length or bad padding, prints the stack trace and returns
	 * null, which leaves the pool slot it fills null.
	 */
	private static String decryptDesKeyed(String data, String keyMaterial) {
		try {
			SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(keyMaterial
					.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			// intPool[3] is 2, the value of Cipher.DECRYPT_MODE, so the cipher is set up to
			// decrypt.
			cipher.init(intPool[3], secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Follows the same steps as decryptDesKeyed but uses the DES cipher with a truncated key.
	 * Arrays.copyOf would pad the key with zero bytes if the digest were shorter than 8 bytes.
	 * Errors likewise print a stack trace and yield null.
	 */
	private static String decryptDes(String data, String keyMaterial) {
		try {
			// DES uses the first 8 bytes of the digest as its key
			SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
					.digest(keyMaterial.getBytes(StandardCharsets.UTF_8)), intPool[9]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intPool[3], secretKey);
			return new String(
					cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Base64-decodes data into a UTF-8 string, then XORs each char with the key char at the same
	 * position modulo the key length, so the key repeats. For example, with a three-char key the
	 * fifth char (index 4) uses key char 1. There is no catch here, so malformed Base64 throws
	 * IllegalArgumentException to the caller.
	 */
	private static String xorDecode(String data, String key) {
		data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder result = new StringBuilder();
		// intPool[1] is 0, so the key walk starts at the key's first char.
		int keyIndex = intPool[1];
		for (char c : data.toCharArray()) {
			// XOR of two 16-bit chars stays within the char range, so the cast loses nothing.
			result.append((char) (c ^ key.toCharArray()[keyIndex % key.toCharArray().length]));
			keyIndex++;
		}
		return String.valueOf(result);
	}

	/**
	 * Title-cases the first char of each run of non-space chars and lowercases the rest, keeping
	 * each space as it is; null and empty input come back unchanged. Only Character.isSpaceChar
	 * separators start a new word, so "hELLO wORLD" becomes "Hello World", but "a\tB" becomes
	 * "A\tb" because a tab is not a space char.
	 */
	public static String capitalizeWords(String input) {
		if (isNotNull(input) && (!input.isEmpty())) {
			StringBuilder result = new StringBuilder();
			// Starts true so the first char is title-cased even without a leading space.
			boolean capitalizeNext = true;

			for (char c : input.toCharArray()) {
				if (Character.isSpaceChar(c)) {
					capitalizeNext = true;
				} else if (capitalizeNext) {
					// toTitleCase differs from toUpperCase for digraph chars whose title form is
					// not their upper form.
					c = Character.toTitleCase(c);
					capitalizeNext = false;
				} else {
					c = Character.toLowerCase(c);
				}

				result.append(c);
			}

			return String.valueOf(result);
		} else {
			return input;
		}
	}

	/**
	 * Seeds the phrase with stringPool[166] and runs randomBetween(2, 3) rounds. Each round draws
	 * one candidate, may change its case, and appends it whole when the total stays within a cap
	 * from randomBetween(8, 12). When the word would not fit, a random draw decides between two
	 * outcomes: cut the combined text to the cap, or cut it at randomBetween(9, maxLength) and add
	 * random numbers until the index reaches 12. After a cut, later rounds usually overflow again
	 * and pass through the same branches.
	 */
	public static String generatePhrase() {
		// Holds stringPool slots 0 through 165 in order, since intPool[1] = 0, intPool[0] = 1 and
		// intPool[k] = k - 1 after that. Slot 166 is left out because it is the seed.
		String[] wordCandidates = new String[]{
				stringPool[intPool[1]],
				stringPool[intPool[0]],
				stringPool[intPool[3]],
				stringPool[intPool[4]],
				stringPool[intPool[5]],
				stringPool[intPool[6]],
				stringPool[intPool[7]],
				stringPool[intPool[8]],
				stringPool[intPool[9]],
				stringPool[intPool[10]],
				stringPool[intPool[11]],
				stringPool[intPool[12]],
				stringPool[intPool[13]],
				stringPool[intPool[14]],
				stringPool[intPool[15]],
				stringPool[intPool[16]],
				stringPool[intPool[17]],
				stringPool[intPool[18]],
				stringPool[intPool[19]],
				stringPool[intPool[20]],
				stringPool[intPool[21]],
				stringPool[intPool[22]],
				stringPool[intPool[23]],
				stringPool[intPool[24]],
				stringPool[intPool[25]],
				stringPool[intPool[26]],
				stringPool[intPool[27]],
				stringPool[intPool[28]],
				stringPool[intPool[29]],
				stringPool[intPool[30]],
				stringPool[intPool[31]],
				stringPool[intPool[32]],
				stringPool[intPool[33]],
				stringPool[intPool[34]],
				stringPool[intPool[35]],
				stringPool[intPool[36]],
				stringPool[intPool[37]],
				stringPool[intPool[38]],
				stringPool[intPool[39]],
				stringPool[intPool[40]],
				stringPool[intPool[41]],
				stringPool[intPool[42]],
				stringPool[intPool[43]],
				stringPool[intPool[44]],
				stringPool[intPool[45]],
				stringPool[intPool[46]],
				stringPool[intPool[47]],
				stringPool[intPool[48]],
				stringPool[intPool[49]],
				stringPool[intPool[50]],
				stringPool[intPool[51]],
				stringPool[intPool[52]],
				stringPool[intPool[53]],
				stringPool[intPool[54]],
				stringPool[intPool[55]],
				stringPool[intPool[56]],
				stringPool[intPool[57]],
				stringPool[intPool[58]],
				stringPool[intPool[59]],
				stringPool[intPool[60]],
				stringPool[intPool[61]],
				stringPool[intPool[62]],
				stringPool[intPool[63]],
				stringPool[intPool[64]],
				stringPool[intPool[65]],
				stringPool[intPool[66]],
				stringPool[intPool[67]],
				stringPool[intPool[68]],
				stringPool[intPool[69]],
				stringPool[intPool[70]],
				stringPool[intPool[71]],
				stringPool[intPool[72]],
				stringPool[intPool[73]],
				stringPool[intPool[74]],
				stringPool[intPool[75]],
				stringPool[intPool[76]],
				stringPool[intPool[77]],
				stringPool[intPool[78]],
				stringPool[intPool[79]],
				stringPool[intPool[80]],
				stringPool[intPool[81]],
				stringPool[intPool[82]],
				stringPool[intPool[83]],
				stringPool[intPool[84]],
				stringPool[intPool[85]],
				stringPool[intPool[86]],
				stringPool[intPool[87]],
				stringPool[intPool[88]],
				stringPool[intPool[89]],
				stringPool[intPool[90]],
				stringPool[intPool[91]],
				stringPool[intPool[92]],
				stringPool[intPool[93]],
				stringPool[intPool[94]],
				stringPool[intPool[95]],
				stringPool[intPool[96]],
				stringPool[intPool[97]],
				stringPool[intPool[98]],
				stringPool[intPool[99]],
				stringPool[intPool[100]],
				stringPool[intPool[101]],
				stringPool[intPool[102]],
				stringPool[intPool[103]],
				stringPool[intPool[104]],
				stringPool[intPool[105]],
				stringPool[intPool[106]],
				stringPool[intPool[107]],
				stringPool[intPool[108]],
				stringPool[intPool[109]],
				stringPool[intPool[110]],
				stringPool[intPool[111]],
				stringPool[intPool[112]],
				stringPool[intPool[113]],
				stringPool[intPool[114]],
				stringPool[intPool[115]],
				stringPool[intPool[116]],
				stringPool[intPool[117]],
				stringPool[intPool[118]],
				stringPool[intPool[119]],
				stringPool[intPool[120]],
				stringPool[intPool[121]],
				stringPool[intPool[122]],
				stringPool[intPool[123]],
				stringPool[intPool[124]],
				stringPool[intPool[125]],
				stringPool[intPool[126]],
				stringPool[intPool[127]],
				stringPool[intPool[128]],
				stringPool[intPool[129]],
				stringPool[intPool[130]],
				stringPool[intPool[131]],
				stringPool[intPool[132]],
				stringPool[intPool[133]],
				stringPool[intPool[134]],
				stringPool[intPool[135]],
				stringPool[intPool[136]],
				stringPool[intPool[137]],
				stringPool[intPool[138]],
				stringPool[intPool[139]],
				stringPool[intPool[140]],
				stringPool[intPool[141]],
				stringPool[intPool[142]],
				stringPool[intPool[143]],
				stringPool[intPool[144]],
				stringPool[intPool[145]],
				stringPool[intPool[146]],
				stringPool[intPool[147]],
				stringPool[intPool[148]],
				stringPool[intPool[149]],
				stringPool[intPool[150]],
				stringPool[intPool[151]],
				stringPool[intPool[152]],
				stringPool[intPool[153]],
				stringPool[intPool[154]],
				stringPool[intPool[155]],
				stringPool[intPool[156]],
				stringPool[intPool[157]],
				stringPool[intPool[158]],
				stringPool[intPool[159]],
				stringPool[intPool[160]],
				stringPool[intPool[161]],
				stringPool[intPool[162]],
				stringPool[intPool[163]],
				stringPool[intPool[164]],
				stringPool[intPool[165]],
				stringPool[intPool[166]]
		};
		int wordCount = RandomUtil.randomBetween(2.0, 3.0);
		int maxLength = RandomUtil.randomBetween(8.0, 12.0);
		// intPool[2] is 166, the seed slot, which is the last slot initStringPool fills.
		String phrase = stringPool[intPool[2]];

		// Starts at intPool[1] = 0, so the loop body runs wordCount times.
		for (int i = intPool[1]; intLessThan(i, wordCount); i++) {
			// The upper bound passed is the last candidate index, 165.
			String word = wordCandidates[RandomUtil.randomBetween(0.0, wordCandidates.length - intPool[0])];
			// A draw of 0, 1 or 2 selects lower, upper or word case, and any other value keeps the
			// word as stored. toLowerCase and toUpperCase without arguments follow the default
			// locale.
			switch (RandomUtil.randomBetween(0.0, 4.0)) {
				case 2:
					word = capitalizeWords(word);
					break;
				case 0:
					word = word.toLowerCase();
					break;
				case 1:
					word = word.toUpperCase();
			}

			// Example: a 5-char phrase, a 4-char word and maxLength 10 give 9 <= 10, so the word
			// is appended whole. A 6-char word would give 11 and fall through to the branches
			// below.
			if (intLessOrEqual(phrase.length() + word.length(), maxLength)) {
				phrase = phrase + word;
			} else if (intEquals(RandomUtil.randomBetween(0.0, 1.0), intPool[0])) {
				// The combined text is longer than maxLength on this path, so taking its first
				// maxLength chars stays in range.
				phrase = (phrase + word).substring(intPool[1], maxLength);
			} else {
				// cut the phrase short and pad it with random digits on either side
				int splitAt = RandomUtil.randomBetween(9.0, maxLength);
				phrase = (phrase + word).substring(intPool[1], splitAt);

				// intPool[13] is 12, so the padding runs 12 - splitAt times, and not at all when
				// splitAt is 12. The phrase can end longer than maxLength, and a later round may
				// cut it back.
				for (int j = splitAt; intLessThan(j, intPool[13]); j++) {
					if (intEquals(RandomUtil.randomBetween(0.0, 1.0), intPool[0])) {
						// The int returned by randomBetween is joined to the phrase as decimal
						// text.
						phrase = phrase + RandomUtil.randomBetween(0.0, 9.0);
					} else {
						phrase = RandomUtil.randomBetween(0.0, 9.0) + phrase;
					}
				}
			}
		}

		return phrase;
	}

	/**
	 * After initStringPool runs, this array has 167 slots: 0 to 165 are word candidates and 166
	 * seeds each phrase. A slot is null when its cipher helper failed.
	 */
	private static String[] stringPool;
	/**
	 * These small comparison helpers stand in for inline operators in capitalizeWords and
	 * generatePhrase.
	 */
	private static boolean isNotNull(Object object){
		return object != null;
	}
	private static boolean intEquals(int first, int second){
		return first == second;
	}
	private static boolean intLessOrEqual(int first, int second){
		return first <= second;
	}
	private static boolean intLessThan(int first, int second){
		return first < second;
	}
	// index table through which all pool lookups go
	private static int[] intPool;
	static{
		// The order matters: initStringPool sizes its array from intPool[167] and reaches every
		// slot through intPool, so intPool must be filled first or those lookups throw
		// NullPointerException.
		initIntPool();
		initStringPool();
	}
	/**
	 * Fills each slot from 0 to 166 exactly once, choosing one of the three decoders per slot, and
	 * sets slot 166 (intPool[2]) last. An exception thrown by xorDecode escapes the class
	 * initializer and makes class loading fail with ExceptionInInitializerError.
	 */
	private static void initStringPool(){
		// intPool[167] is 167, one more than the highest index, 166.
		stringPool = new String[intPool[167]];
		stringPool[intPool[1]] = decryptDesKeyed("", "");
		stringPool[intPool[0]] = decryptDesKeyed("", "");
		stringPool[intPool[3]] = decryptDes("", "");
		stringPool[intPool[4]] = decryptDesKeyed("", "");
		stringPool[intPool[5]] = xorDecode("", "");
		stringPool[intPool[6]] = xorDecode("", "");
		stringPool[intPool[7]] = decryptDes("", "");
		stringPool[intPool[8]] = decryptDes("", "");
		stringPool[intPool[9]] = xorDecode("", "");
		stringPool[intPool[10]] = decryptDesKeyed("", "");
		stringPool[intPool[11]] = xorDecode("", "");
		stringPool[intPool[12]] = xorDecode("", "");
		stringPool[intPool[13]] = decryptDes("", "");
		stringPool[intPool[14]] = decryptDes("", "");
		stringPool[intPool[15]] = decryptDesKeyed("", "");
		stringPool[intPool[16]] = xorDecode("", "");
		stringPool[intPool[17]] = xorDecode("", "");
		stringPool[intPool[18]] = decryptDes("", "");
		stringPool[intPool[19]] = decryptDesKeyed("", "");
		stringPool[intPool[20]] = xorDecode("", "");
		stringPool[intPool[21]] = decryptDes("", "");
		stringPool[intPool[22]] = decryptDes("", "");
		stringPool[intPool[23]] = decryptDesKeyed("", "");
		stringPool[intPool[24]] = decryptDes("", "");
		stringPool[intPool[25]] = decryptDesKeyed("", "");
		stringPool[intPool[26]] = decryptDes("", "");
		stringPool[intPool[27]] = decryptDesKeyed("", "");
		stringPool[intPool[28]] = xorDecode("", "");
		stringPool[intPool[29]] = decryptDes("", "");
		stringPool[intPool[30]] = decryptDes("", "");
		stringPool[intPool[31]] = decryptDesKeyed("", "");
		stringPool[intPool[32]] = decryptDesKeyed("", "");
		stringPool[intPool[33]] = xorDecode("", "");
		stringPool[intPool[34]] = xorDecode("", "");
		stringPool[intPool[35]] = xorDecode("", "");
		stringPool[intPool[36]] = decryptDes("", "");
		stringPool[intPool[37]] = decryptDesKeyed("", "");
		stringPool[intPool[38]] = decryptDesKeyed("", "");
		stringPool[intPool[39]] = decryptDes("", "");
		stringPool[intPool[40]] = xorDecode("", "");
		stringPool[intPool[41]] = xorDecode("", "");
		stringPool[intPool[42]] = decryptDes("", "");
		stringPool[intPool[43]] = decryptDes("", "");
		stringPool[intPool[44]] = decryptDes("", "");
		stringPool[intPool[45]] = decryptDes("", "");
		stringPool[intPool[46]] = decryptDes("", "");
		stringPool[intPool[47]] = decryptDesKeyed("", "");
		stringPool[intPool[48]] = xorDecode("", "");
		stringPool[intPool[49]] = decryptDesKeyed("", "");
		stringPool[intPool[50]] = decryptDes("", "");
		stringPool[intPool[51]] = decryptDes("", "");
		stringPool[intPool[52]] = xorDecode("", "");
		stringPool[intPool[53]] = xorDecode("", "");
		stringPool[intPool[54]] = decryptDes("", "");
		stringPool[intPool[55]] = xorDecode("", "");
		stringPool[intPool[56]] = decryptDesKeyed("", "");
		stringPool[intPool[57]] = decryptDesKeyed("", "");
		stringPool[intPool[58]] = decryptDes("", "");
		stringPool[intPool[59]] = xorDecode("", "");
		stringPool[intPool[60]] = xorDecode("", "");
		stringPool[intPool[61]] = decryptDesKeyed("", "");
		stringPool[intPool[62]] = xorDecode("", "");
		stringPool[intPool[63]] = xorDecode("", "");
		stringPool[intPool[64]] = xorDecode("", "");
		stringPool[intPool[65]] = xorDecode("", "");
		stringPool[intPool[66]] = decryptDes("", "");
		stringPool[intPool[67]] = decryptDesKeyed("", "");
		stringPool[intPool[68]] = decryptDesKeyed("", "");
		stringPool[intPool[69]] = decryptDes("", "");
		stringPool[intPool[70]] = decryptDesKeyed("", "");
		stringPool[intPool[71]] = decryptDes("", "");
		stringPool[intPool[72]] = decryptDes("", "");
		stringPool[intPool[73]] = decryptDes("", "");
		stringPool[intPool[74]] = xorDecode("", "");
		stringPool[intPool[75]] = decryptDes("", "");
		stringPool[intPool[76]] = xorDecode("", "");
		stringPool[intPool[77]] = decryptDesKeyed("", "");
		stringPool[intPool[78]] = xorDecode("", "");
		stringPool[intPool[79]] = xorDecode("", "");
		stringPool[intPool[80]] = xorDecode("", "");
		stringPool[intPool[81]] = decryptDesKeyed("", "");
		stringPool[intPool[82]] = decryptDesKeyed("", "");
		stringPool[intPool[83]] = decryptDes("", "");
		stringPool[intPool[84]] = xorDecode("", "");
		stringPool[intPool[85]] = decryptDes("", "");
		stringPool[intPool[86]] = xorDecode("", "");
		stringPool[intPool[87]] = decryptDesKeyed("", "");
		stringPool[intPool[88]] = decryptDesKeyed("", "");
		stringPool[intPool[89]] = xorDecode("", "");
		stringPool[intPool[90]] = decryptDes("", "");
		stringPool[intPool[91]] = decryptDes("", "");
		stringPool[intPool[92]] = decryptDesKeyed("", "");
		stringPool[intPool[93]] = decryptDes("", "");
		stringPool[intPool[94]] = decryptDes("", "");
		stringPool[intPool[95]] = decryptDesKeyed("", "");
		stringPool[intPool[96]] = decryptDesKeyed("", "");
		stringPool[intPool[97]] = decryptDes("", "");
		stringPool[intPool[98]] = xorDecode("", "");
		stringPool[intPool[99]] = xorDecode("", "");
		stringPool[intPool[100]] = decryptDesKeyed("", "");
		stringPool[intPool[101]] = decryptDesKeyed("", "");
		stringPool[intPool[102]] = decryptDes("", "");
		stringPool[intPool[103]] = decryptDesKeyed("", "");
		stringPool[intPool[104]] = decryptDesKeyed("", "");
		stringPool[intPool[105]] = decryptDes("", "");
		stringPool[intPool[106]] = xorDecode("", "");
		stringPool[intPool[107]] = xorDecode("", "");
		stringPool[intPool[108]] = decryptDesKeyed("", "");
		stringPool[intPool[109]] = decryptDes("", "");
		stringPool[intPool[110]] = decryptDes("", "");
		stringPool[intPool[111]] = decryptDes("", "");
		stringPool[intPool[112]] = decryptDesKeyed("", "");
		stringPool[intPool[113]] = decryptDes("", "");
		stringPool[intPool[114]] = xorDecode("", "");
		stringPool[intPool[115]] = decryptDesKeyed("", "");
		stringPool[intPool[116]] = decryptDesKeyed("", "");
		stringPool[intPool[117]] = decryptDesKeyed("", "");
		stringPool[intPool[118]] = decryptDesKeyed("", "");
		stringPool[intPool[119]] = xorDecode("", "");
		stringPool[intPool[120]] = decryptDesKeyed("", "");
		stringPool[intPool[121]] = decryptDesKeyed("", "");
		stringPool[intPool[122]] = decryptDesKeyed("", "");
		stringPool[intPool[123]] = decryptDes("", "");
		stringPool[intPool[124]] = xorDecode("", "");
		stringPool[intPool[125]] = xorDecode("", "");
		stringPool[intPool[126]] = xorDecode("", "");
		stringPool[intPool[127]] = xorDecode("", "");
		stringPool[intPool[128]] = xorDecode("", "");
		stringPool[intPool[129]] = decryptDesKeyed("", "");
		stringPool[intPool[130]] = decryptDesKeyed("", "");
		stringPool[intPool[131]] = decryptDes("", "");
		stringPool[intPool[132]] = xorDecode("", "");
		stringPool[intPool[133]] = decryptDes("", "");
		stringPool[intPool[134]] = decryptDes("", "");
		stringPool[intPool[135]] = xorDecode("", "");
		stringPool[intPool[136]] = xorDecode("", "");
		stringPool[intPool[137]] = xorDecode("", "");
		stringPool[intPool[138]] = decryptDes("", "");
		stringPool[intPool[139]] = decryptDesKeyed("", "");
		stringPool[intPool[140]] = decryptDes("", "");
		stringPool[intPool[141]] = decryptDes("", "");
		stringPool[intPool[142]] = xorDecode("", "");
		stringPool[intPool[143]] = decryptDes("", "");
		stringPool[intPool[144]] = xorDecode("", "");
		stringPool[intPool[145]] = decryptDes("", "");
		stringPool[intPool[146]] = xorDecode("", "");
		stringPool[intPool[147]] = decryptDesKeyed("", "");
		stringPool[intPool[148]] = decryptDes("", "");
		stringPool[intPool[149]] = decryptDesKeyed("", "");
		stringPool[intPool[150]] = decryptDes("", "");
		stringPool[intPool[151]] = decryptDesKeyed("", "");
		stringPool[intPool[152]] = decryptDesKeyed("", "");
		stringPool[intPool[153]] = xorDecode("", "");
		stringPool[intPool[154]] = decryptDes("", "");
		stringPool[intPool[155]] = decryptDes("", "");
		stringPool[intPool[156]] = xorDecode("", "");
		stringPool[intPool[157]] = xorDecode("", "");
		stringPool[intPool[158]] = decryptDesKeyed("", "");
		stringPool[intPool[159]] = xorDecode("", "");
		stringPool[intPool[160]] = xorDecode("", "");
		stringPool[intPool[161]] = xorDecode("", "");
		stringPool[intPool[162]] = decryptDesKeyed("", "");
		stringPool[intPool[163]] = decryptDesKeyed("", "");
		stringPool[intPool[164]] = xorDecode("", "");
		stringPool[intPool[165]] = decryptDesKeyed("", "");
		stringPool[intPool[166]] = decryptDesKeyed("", "");
		stringPool[intPool[2]] = decryptDesKeyed("", "");
	}
	private static void initIntPool(){
		// The table has 168 entries: index 0 holds 1, index 1 holds 0, index 2 holds 166, each
		// index k from 3 to 166 holds k - 1, and index 167 holds 167, the size of stringPool.
		intPool = new int[168];
		intPool[0] = 1;
		intPool[1] = 0;
		intPool[2] = 166;
		// The value 2 also serves as Cipher.DECRYPT_MODE in both cipher helpers.
		intPool[3] = 2;
		intPool[4] = 3;
		intPool[5] = 4;
		intPool[6] = 5;
		intPool[7] = 6;
		intPool[8] = 7;
		// The value 8 is also the key length that decryptDes cuts from the digest.
		intPool[9] = 8;
		intPool[10] = 9;
		intPool[11] = 10;
		intPool[12] = 11;
		// The value 12 is also the padding limit in generatePhrase.
		intPool[13] = 12;
		intPool[14] = 13;
		intPool[15] = 14;
		intPool[16] = 15;
		intPool[17] = 16;
		intPool[18] = 17;
		intPool[19] = 18;
		intPool[20] = 19;
		intPool[21] = 20;
		intPool[22] = 21;
		intPool[23] = 22;
		intPool[24] = 23;
		intPool[25] = 24;
		intPool[26] = 25;
		intPool[27] = 26;
		intPool[28] = 27;
		intPool[29] = 28;
		intPool[30] = 29;
		intPool[31] = 30;
		intPool[32] = 31;
		intPool[33] = 32;
		intPool[34] = 33;
		intPool[35] = 34;
		intPool[36] = 35;
		intPool[37] = 36;
		intPool[38] = 37;
		intPool[39] = 38;
		intPool[40] = 39;
		intPool[41] = 40;
		intPool[42] = 41;
		intPool[43] = 42;
		intPool[44] = 43;
		intPool[45] = 44;
		intPool[46] = 45;
		intPool[47] = 46;
		intPool[48] = 47;
		intPool[49] = 48;
		intPool[50] = 49;
		intPool[51] = 50;
		intPool[52] = 51;
		intPool[53] = 52;
		intPool[54] = 53;
		intPool[55] = 54;
		intPool[56] = 55;
		intPool[57] = 56;
		intPool[58] = 57;
		intPool[59] = 58;
		intPool[60] = 59;
		intPool[61] = 60;
		intPool[62] = 61;
		intPool[63] = 62;
		intPool[64] = 63;
		intPool[65] = 64;
		intPool[66] = 65;
		intPool[67] = 66;
		intPool[68] = 67;
		intPool[69] = 68;
		intPool[70] = 69;
		intPool[71] = 70;
		intPool[72] = 71;
		intPool[73] = 72;
		intPool[74] = 73;
		intPool[75] = 74;
		intPool[76] = 75;
		intPool[77] = 76;
		intPool[78] = 77;
		intPool[79] = 78;
		intPool[80] = 79;
		intPool[81] = 80;
		intPool[82] = 81;
		intPool[83] = 82;
		intPool[84] = 83;
		intPool[85] = 84;
		intPool[86] = 85;
		intPool[87] = 86;
		intPool[88] = 87;
		intPool[89] = 88;
		intPool[90] = 89;
		intPool[91] = 90;
		intPool[92] = 91;
		intPool[93] = 92;
		intPool[94] = 93;
		intPool[95] = 94;
		intPool[96] = 95;
		intPool[97] = 96;
		intPool[98] = 97;
		intPool[99] = 98;
		intPool[100] = 99;
		intPool[101] = 100;
		intPool[102] = 101;
		intPool[103] = 102;
		intPool[104] = 103;
		intPool[105] = 104;
		intPool[106] = 105;
		intPool[107] = 106;
		intPool[108] = 107;
		intPool[109] = 108;
		intPool[110] = 109;
		intPool[111] = 110;
		intPool[112] = 111;
		intPool[113] = 112;
		intPool[114] = 113;
		intPool[115] = 114;
		intPool[116] = 115;
		intPool[117] = 116;
		intPool[118] = 117;
		intPool[119] = 118;
		intPool[120] = 119;
		intPool[121] = 120;
		intPool[122] = 121;
		intPool[123] = 122;
		intPool[124] = 123;
		intPool[125] = 124;
		intPool[126] = 125;
		intPool[127] = 126;
		intPool[128] = 127;
		intPool[129] = 128;
		intPool[130] = 129;
		intPool[131] = 130;
		intPool[132] = 131;
		intPool[133] = 132;
		intPool[134] = 133;
		intPool[135] = 134;
		intPool[136] = 135;
		intPool[137] = 136;
		intPool[138] = 137;
		intPool[139] = 138;
		intPool[140] = 139;
		intPool[141] = 140;
		intPool[142] = 141;
		intPool[143] = 142;
		intPool[144] = 143;
		intPool[145] = 144;
		intPool[146] = 145;
		intPool[147] = 146;
		intPool[148] = 147;
		intPool[149] = 148;
		intPool[150] = 149;
		intPool[151] = 150;
		intPool[152] = 151;
		intPool[153] = 152;
		intPool[154] = 153;
		intPool[155] = 154;
		intPool[156] = 155;
		intPool[157] = 156;
		intPool[158] = 157;
		intPool[159] = 158;
		intPool[160] = 159;
		intPool[161] = 160;
		intPool[162] = 161;
		intPool[163] = 162;
		intPool[164] = 163;
		intPool[165] = 164;
		intPool[166] = 165;
		intPool[167] = 167;
	}
}
