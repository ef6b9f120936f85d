/*
 * Declares an empty utility class with no fields or methods.
 */
package com.solsatec.tvapi.common.util;

public class CommonUtil {
}
