/*
 * Declares no members, so implementing it adds no constants or methods.
 */
package com.obrodex.baselib.retrofit;

public interface Constant {
}
