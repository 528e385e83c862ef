package com.game.sdk.engin;

public class GamePackageDetailEngin {

	public static class ParamsInfo {
	}
}
