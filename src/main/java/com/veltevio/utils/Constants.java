package com.veltevio.utils;

/**
 * Shared by the game's activities; holds no values yet.
 */
public interface Constants {
}
