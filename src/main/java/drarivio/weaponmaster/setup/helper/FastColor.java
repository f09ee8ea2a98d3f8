package drarivio.weaponmaster.setup.helper;

public class FastColor {
	public static class ARGB32 {
		// Packs the four 0-255 channels into one int as alpha, red, green, blue
		public static int color(int alpha, int red, int green, int blue) {
			// Each channel is masked to 8 bits. For example, color(255, 37, 2, 93) is 0xFF25025D.
			return (alpha & 255) << 24 | (red & 255) << 16 | (green & 255) << 8 | blue & 255;
		}
	}
}
