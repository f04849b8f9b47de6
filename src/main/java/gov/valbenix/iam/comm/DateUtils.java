/*
 * Checks whether an eight-character string is a valid yyyyMMdd calendar date, using a per-month
 * day table and the Gregorian leap-year rule.
 */
package gov.valbenix.iam.comm;

public class DateUtils {
	
	/**
	 * Index 0 is a placeholder so month numbers index directly; February allows 29, and the leap
	 * check trims that day.
	 */
	private static int[] days = { 0, 31, 29, 31, 30, 31, 30, 31, 31, 30, 31,
			30, 31 };
	/**
	 *  判断日期格式是否正确
	 */
	public static boolean isValidStrDate(String str) {
		try {
			
			if (str.length() != 8) {
				return false;
			}

			int year = Integer.parseInt(str.substring(0, 4));
			if (year <= 0) {
				return false;
			}

			int month = Integer.parseInt(str.substring(4, 6));
			if (month <= 0 || month > 12) {
				return false;
			}

			int day = Integer.parseInt(str.substring(6, 8));
			if (day <= 0 || day > days[month]) {
				return false;
			}

			if (month == 2 && day == 29 && !isGregorianLeapYear(year)) {
				return false;
			}
		} catch (Exception e) {
			// Null input and non-numeric parts throw and end here as false.
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	public static final boolean isGregorianLeapYear(int year) {
		if (year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)) {
			return true;
		}
		return false;
	}
	

}
