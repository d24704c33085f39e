/*
 * Date conversions shared by the clients.
 */
package com.fs.ps.app.common.util;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;

public class DateUtils {

	/**
	 * The conversion uses the JVM's default zone, so one Date gives different wall-clock times on
	 * differently configured machines.
	 */
	public static LocalDateTime toLocalDateTime(final Date date) {
		return LocalDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault());
	}

}
