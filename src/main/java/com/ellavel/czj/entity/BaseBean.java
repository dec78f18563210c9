/*
 * Serializable base that every entity here extends, with serialVersionUID fixed at 1.
 */
package com.ellavel.czj.entity;

import java.io.Serializable;

public class BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

}
