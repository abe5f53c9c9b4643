package com.nj.doc.aanew

//收益记录
data class RewardRecordModel (
    var createTime: String? = "",
    var doctorName: String? = "",
    var doctorPrice: Int? = 0,//分成价,
    var giftNum: Int? = 0,//赠送数量,
    var goodsCode: String? = "",
    var id: Int? = 0,
    var img: String? = "",//礼物图标,
    var orderId: Int? = 0,
    var payPrice: Int? = 0,
    var platformPrice: Int? = 0,//收益,
    var price: Int? = 0,//售价,
    var totalPrice: Int? = 0,//本行总额
    var userId: Int? = 0,
    var userName: String? = "",
    var doctorMobile: String? = "", //医生手机号
    var doctorId: String? = "",
    var mobile: String? = ""
)
