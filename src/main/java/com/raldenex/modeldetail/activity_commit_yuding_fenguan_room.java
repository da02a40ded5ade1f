package com.raldenex.modeldetail;

import com.raldenex.R;

import java.util.Map;

/**
 * 分馆房间预订: a booking inquiry (addInquiry, channel 6) for room fggoodsId of venue goodsId.
 */
public class activity_commit_yuding_fenguan_room extends activity_commit_contract_performing {
	{
		layout = R.layout.activity_commit_yuding_fenguan_room;
		title = "预订房间";
		channel = "6";
	}

	@Override
	protected void putExtras(Map<String, String> values) {
		values.put("varvalue16", getIntent().getStringExtra("fggoodsId"));
	}
}
