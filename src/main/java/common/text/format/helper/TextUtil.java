package common.text.format.helper;

public class TextUtil {

	public static String concat(String first, String second) {
		return first + second;
	}

	public static StringBuilder newBuilder(String start) {
		return new StringBuilder(start);
	}
}
