package common.text.format.helper;

public class TextUtil {

	public static String concat(String first, String second) {
		return first + second;
	}
}
