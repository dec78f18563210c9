package com.alipay.a.a;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Dates, written as epoch milliseconds; read from milliseconds or "yyyy-MM-dd HH:mm:ss" text. */
final class d implements i, j {

	@Override
	public boolean a(Class<?> clazz) {
		return Date.class.isAssignableFrom(clazz);
	}

	@Override
	public Object a(Object json, Type type) {
		if (json instanceof Number) {
			return new Date(((Number) json).longValue());
		}
		String text = json.toString();
		try {
			return new Date(Long.parseLong(text));
		} catch (NumberFormatException e) {
			try {
				return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text);
			} catch (ParseException e2) {
				return null;
			}
		}
	}

	@Override
	public Object a(Object value) {
		return ((Date) value).getTime();
	}
}
