/*
 * Lazily created singleton that maps integer trade ids (the messages' bizId) to their
 * TradeLogicData in a SparseArray. put replaces an existing entry, and get returns null for an
 * unknown id.
 */
package com.alipay.android.app.logic;

import android.util.SparseArray;

/**
 * 按交易 id 保存和获取每笔交易的 TradeLogicData。
 * 
 */
public class TradeLogicManager {

	private static TradeLogicManager instance;
	private SparseArray<TradeLogicData> dataMap = null;

	public static TradeLogicManager getInstance() {

		if (instance == null) {
			instance = new TradeLogicManager();
		}
		return instance;
	}

	private TradeLogicManager() {
	    dataMap = new SparseArray<TradeLogicData>();
	}

	public final void putTradeLogicData(int tradeId, TradeLogicData data) {
		dataMap.put(tradeId, data);
	}

	public final void removeTradeLogicData(int tradeId) {
		dataMap.remove(tradeId);
	}

	public final TradeLogicData getTradeLogicData(int tradeId) {
		return dataMap.get(tradeId);
	}
}
