/*
 * Holds one page of reward records plus paging counters, all nullable.
 */
package com.nj.doc.aanew

data class RewardRecordListModel(
    var current: Int? = 0,
    var pages: Int? = 0,
    var records: List<RewardRecordModel>? = emptyList(),
    var searchCount: Boolean? = false,
    var size: Int? = 0,
    var total: Int? = 0
)
