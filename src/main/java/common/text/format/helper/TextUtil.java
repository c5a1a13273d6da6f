package common.text.format.helper;

public class TextUtil {

	public static String concat(String first, String second) {
		return first + second;
	}

	/**
	 * The EQ curves' helpers. power scales a value by 1/k (a Hz value by a filter family's
	 * frequency factor, a gain in 0.1 dB to dB with k = 10); a, b, c and d are the same value.
	 */
	public static double power(double a, double b, double c, double d, double k) {
		return a / k;
	}

	/** Real part x + c * e^(-jw): x + c cos w. */
	public static double combineReal(double w, double c, double x) {
		return x + c * Math.cos(w);
	}

	/** Imaginary part x + c * e^(-jw): x - c sin w. */
	public static double combineImag(double w, double c, double x) {
		return x - c * Math.sin(w);
	}

	public static StringBuilder newBuilder(String start) {
		return new StringBuilder(start);
	}
}
