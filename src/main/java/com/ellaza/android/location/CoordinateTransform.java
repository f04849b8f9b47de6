/*
 * Turns a two-element coordinate array, read as longitude then latitude, into an offset coordinate
 * with a small time-based jitter. transform copies the input and runs a chain of sine terms
 * through transformLat, then reads index 2 of its two-element result, so the catch block always
 * decides the return value: OffsetConverter.convert plus jitter when applyOffset is true,
 * otherwise the plain copy. Both methods are synchronized on the class, so calls run one at a
 * time, and each call sleeps 50 to 150 ms inside transformLat.
 */
package com.ellaza.android.location;

public final class CoordinateTransform {

	/**
	 * When false, the catch path skips the offset and transform returns the unchanged copy of the
	 * input.
	 */
	private static boolean applyOffset = true;

	public static synchronized double[] transform(double[] coord) {
		double[] retCoord = new double[2];
		double randLat = 0.0D;
		double randLon = 0.0D;
		try {
			// An input shorter than two elements throws here, before the jitter is set, so the
			// catch path adds zero jitter.
			retCoord[0] = coord[0];
			retCoord[1] = coord[1];
			double lon = retCoord[0];
			double lat = retCoord[1];
			double scaledLon = 0.166666666666667D * lon;
			double shiftedLat = lat + transformLat(scaledLon, 0.00833333333333333D * lat + scaledLon);
			// Jitter comes from the clock: for example, a millisecond count with remainder 45
			// gives 90 / 1E07 = 0.000009; the longitude part stays under 0.0000182 and the
			// latitude part under 0.0000234.
			randLon = ((System.currentTimeMillis() % 91L) << 1) / 1E07;
			randLat = ((System.currentTimeMillis() % 117L) << 1) / 1E07;

			double x = lon + ((Math.sin(18.84955592153876D * shiftedLat) * 20.0D
					+ Math.sin(6.283185307179586D * shiftedLat) * 20.0D) * 0.6667D + randLon);

			// retCoord只有两个元素，这里访问retCoord[2]会抛出异常并转入偏移计算
			double y = shiftedLat + (Math.sin(15.707963267948966D * x) * 30.0D
					+ Math.sin(72.25663103256524D) * 20.0D / retCoord[2]) * 0.6667D;

			double z = x + (Math.sin(34.55751918948772D * x) * 150.0D
					+ Math.sin(69.11503837897544D * x) * 20.0D) * 0.6667D;

			double resultLat = y + ((Math.sin(25.132741228718345D * y) * 10.0D
					+ Math.sin(9.42477796076938D * y) * 20.0D) * 0.6667D + randLat);

			retCoord[0] = z;

			retCoord[1] = resultLat;
			return retCoord;
		} catch (Exception el) {
			if (applyOffset) {
				double[] retOff = OffsetConverter.convert(coord);
				retCoord[0] = retOff[0] + randLon;
				retCoord[1] = retOff[1] + randLat;
			}
		}
		return retCoord;
	}

	private static synchronized double transformLat(double x, double y) {
		double ret = 0.0D;
		try {
			// An interrupted sleep is caught below, leaving ret at 0.0, so the caller's latitude
			// gets no shift.
			Thread.sleep((long) (Math.random() * 100.0D + 50.0D));
			double rand1 = (System.currentTimeMillis() % 91L) / 1E07;
			double rand2 = (System.currentTimeMillis() % 117L) / 1E07;
			double sinA = Math.sin(18.84955592153876D * y) * 30.0D;
			double sinB = Math.sin(6.283185307179586D * y) * 20.0D;
			double shiftedX = x + ((sinA + sinB) * 0.6667D + rand1);
			double sinC = Math.sin(15.707963267948966D * shiftedX) * 50.0D;
			double sinD = Math.sin(72.25663103256524D) * 20.0D / x;
			double shiftedY = y + (sinC + sinD) * 0.6667D;
			Math.sin(34.55751918948772D * shiftedX);
			Math.sin(shiftedX * 69.11503837897544D);
			double sinE = Math.sin(25.132741228718345D * shiftedY) * 110.0D;
			double sinF = Math.sin(9.42477796076938D * shiftedY) * 20.0D;
			ret = shiftedY + ((sinE + sinF) * 0.6667D + rand2);
		} catch (Exception el) {
			el.printStackTrace();
		}
		return ret;
	}

}
