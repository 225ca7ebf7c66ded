package com.quaroria.englishtutor.datalayers.retrofit;

import com.common.module.model.AdDataResponse;

import retrofit2.Call;

import y2.f_2;
import y2.t_2;

public interface ApiInterface {
    /**
     * The returned Retrofit Call sends nothing until executed or enqueued, and each Call runs
     * once.
     */
    @f_2("/app/getAds")
    Call<AdDataResponse> getServerAdsUsingAppKey(
            @t_2("appKey") String appKey
    );
}
