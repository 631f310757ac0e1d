/*
 * A checked throwable with no members of its own, so it is identified only by its type.
 */
package com.veltevio.exception;

public class LuaException extends Throwable {
}
