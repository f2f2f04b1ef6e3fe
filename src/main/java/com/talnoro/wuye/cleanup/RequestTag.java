/*
 * Empty marker type; JsonResponseHandler keeps a field of this type.
 */
package com.talnoro.wuye.cleanup;

public interface RequestTag{

}
