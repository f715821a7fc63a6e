/*
 * Game activity that sets up resources, runs the base startup, then calls an empty onInit hook
 * that subclasses can fill.
 */
package com.lanveria.application;

import android.os.Bundle;

import com.lanveria.TVChess.main.R;
import com.lanveria.engine.Game;

public class TVGames extends Game{
	
	/**
	 * 生命周期函数
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Resources are registered before super.onCreate runs, and onInit is called only after it
		// returns.
		ResManager.SetRes(R.class);
		super.onCreate(savedInstanceState);
		onInit();
	}
	
	/**
	 * 游戏初始化调用
	 */
	protected void onInit(){
	}
	
	/**
	 * 生命周期函数
	 */
	@Override 
	protected void onDestroy() {
		super.onDestroy();
	}
}
