/*
 * Empty base that makes every bean extending it Serializable.
 */
package com.talnoro.wuye.model;

import java.io.Serializable;

public class SerializableBean implements Serializable {
}
