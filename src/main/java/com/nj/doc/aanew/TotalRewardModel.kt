package com.nj.doc.aanew

//总收益记录
data class TotalRewardModel (
    var giftSum: Int? = 0,//赠送数量,
    var income: Int? = 0,//总收益,
    var spend: Int? = 0//总消耗,
)
