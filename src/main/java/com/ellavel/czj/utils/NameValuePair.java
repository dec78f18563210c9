/*
 * Holds one string name and value, ordered by name and then by value, with equals and hashCode
 * built from the same two fields, so sorting and hashing agree. Both fields must be non-null
 * before comparing, testing equality or hashing, since each of those dereferences them; the
 * no-argument constructor leaves them null.
 */
package com.ellavel.czj.utils;

import java.io.Serializable;

/**
 * 一个Parameter，存储 名-值 对
 */
public class NameValuePair implements Serializable, Comparable {

	private static final long serialVersionUID = 2721340807561333705L;

	/**
	 * name
	 */
	private String name;

	/**
	 * value
	 */
	private String value;

	public NameValuePair() {
		super();
	}

	public NameValuePair(String name, String value) {
		super();
		this.name = name;
		this.value = value;
	}

	/**
	 * 兼容 name相同的情况
	 * 
	 * @param param
	 * @return int
	 */
	public int compareNameValue(NameValuePair param) {
		// Example: (a, 2) sorts before (b, 1) because names decide first, and (a, 1) sorts before
		// (a, 2) by value.
		int result = this.name.compareTo(param.getName());
		if (result == 0) {
			// 兼容 name相同的情况
			result = this.value.compareTo(param.getValue());
		}
		return result;
	}

	/**
	 * 返回 name
	 * 
	 * @return String
	 */
	public String getName() {
		return name;
	}

	/**
	 * 返回 value
	 * 
	 * @return String
	 */
	public String getValue() {
		return value;
	}

	@Override
	public int compareTo(Object o) {
		// Throws ClassCastException for any object that is not a NameValuePair.
		return this.compareNameValue((NameValuePair) o);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (this == obj) {
			return true;
		}
		if (obj instanceof NameValuePair) {
			NameValuePair tmpParam = (NameValuePair) obj;
			return this.getName().equals(tmpParam.getName())
					&& this.getValue().equals(tmpParam.getValue());
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		return this.getName().hashCode() * 31 + this.getValue().hashCode();
	}

	@Override
	public String toString() {
		return "Parameter [name=" + name + ", value=" + value + "]";
	}
}
