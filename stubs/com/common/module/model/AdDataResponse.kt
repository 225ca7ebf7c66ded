/*
 * Stand-in for the maker's common module (not published): the ad-settings server's answer to
 * GET /app/getAds?appKey=..., read with Gson and cached as JSON. Only the fields the app reads:
 * {"isAdsEnabled": true, "isStatusChanged": false,
 *  "changeStatus": {"appLogo": "...", "description": "...", "buttonText": "Title##Button", "playStoreUrl": "..."}}
 */
package com.common.module.model

class AdDataResponse(
    /** Whether the server enables ads for this app. */
    val isAdsEnabled: Boolean = false,
    /** Whether the app's status changed, so the app hands off to the changed-status screen. */
    val isStatusChanged: Boolean = false,
    /** What the changed-status screen shows. */
    val changeStatus: ChangeStatus? = null
) {
    class ChangeStatus(
        val appLogo: String? = null,
        val description: String? = null,
        val buttonText: String? = null,
        val playStoreUrl: String? = null
    )
}
