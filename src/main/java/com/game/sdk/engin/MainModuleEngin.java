package com.game.sdk.engin;

/**
 * The engines' getImpl methods lock on this class.
 */
public class MainModuleEngin {
}
