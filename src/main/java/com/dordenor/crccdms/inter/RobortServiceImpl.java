/*
 * Declares HTTP endpoints as Retrofit methods, each returning a Call of the model type that Gson
 * parses the reply into. Every method carries a url_name header, which the interceptor in
 * HttpService reads to pick the server. Each relative path resolves against the Retrofit base URL.
 * GET methods send their map as query parameters, and POST methods are form-encoded and send their
 * map as form fields.
 */
package com.dordenor.crccdms.inter;

import com.dordenor.crccdms.base.BaseModel;
import com.dordenor.crccdms.model.FileCatalogBean;
import com.dordenor.crccdms.model.FileDownBean;
import com.dordenor.crccdms.model.FileTagBean;
import com.dordenor.crccdms.model.FileTitleBean;
import com.dordenor.crccdms.model.NormFileBean;
import com.dordenor.crccdms.model.NormTypeBean;
import com.dordenor.crccdms.model.TestModel;
import com.dordenor.crccdms.model.UserBean;
import com.dordenor.crccdms.model.VersionBean;
import com.dordenor.crccdms.model.VersionBean2;
import com.dordenor.crccdms.model.VideoBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface RobortServiceImpl {

    /**
     * This is the only endpoint routed by the norm value, so "sug" is requested on that mapped
     * host rather than the server one.
     */
    @Headers("url_name:norm")
    @GET("sug")
    Call<TestModel> getTaobaoList(@QueryMap Map<String, String> option);

    /**
     * It takes no parameters, so the request has no query string.
     */
    @Headers("url_name:server")
    @GET("api/checkVersion")
    Call<VersionBean> checkVersion();

    /**
     * This is the only endpoint routed by newserver. Only scheme, host and port come from that
     * mapping, so this path is sent exactly as written here.
     */
    @Headers("url_name:newserver")
    @GET("get/updatePackage/maxUpdateFileInfo")
    Call<VersionBean2> checkVersion2(@QueryMap Map<String, String> option);




    @Headers("url_name:server")
    @GET("api/getKeyWordList")
    Call<BaseModel> getKeyWordList(@QueryMap Map<String, String> option);

    @Headers("url_name:server")
    @FormUrlEncoded
    @POST(  "api/getVideoList")
    Call<VideoBean> getVideoList(@FieldMap Map<String, String> param);

    /**
     * RobortService adds robot_code to this map before delegating, as it does for getCatList,
     * getFileTitle and getLabelList.
     */
    @Headers("url_name:server")
    @FormUrlEncoded
    @POST("api/getFileListApp")
    Call<NormFileBean> getNormFileList(@FieldMap Map<String, String> param);

    @Headers("url_name:server")
    @FormUrlEncoded
    @POST("api/getFavFileList")
    Call<NormFileBean> getFavFileList(@FieldMap Map<String, String> param);

    @Headers("url_name:server")
    @FormUrlEncoded
    @POST("api/getCatList")
    Call<NormTypeBean> getNormTypeList(@FieldMap Map<String, String> param);

    @Headers("url_name:server")
    @FormUrlEncoded
    @POST("api/setFavorite")
    Call<BaseModel> setFavorite(@FieldMap Map<String, String> param);

    @Headers("url_name:server")
    @FormUrlEncoded
    @POST("api/setStatsPv")
    Call<BaseModel> setStatsPv(@FieldMap Map<String, String> param);

    @Headers("url_name:server")
    @FormUrlEncoded
    @POST("api/setDownload")
    Call<BaseModel> setDownload(@FieldMap Map<String, String> param);

    @Headers("url_name:server")
    @FormUrlEncoded
    @POST("api/getFileTitle")
    Call<FileTitleBean> getFileTitle(@FieldMap Map<String, String> param);

    @Headers("url_name:server")
    @FormUrlEncoded
    @POST("api/getLabelList")
    Call<FileTagBean> getFileTagList(@FieldMap Map<String, String> param);

    @Headers("url_name:server")
    @FormUrlEncoded
    @POST("api/submitBug")
    Call<BaseModel> submitBug(@FieldMap Map<String, String> param);

    @Headers("url_name:server")
    @FormUrlEncoded
    @POST("api/login")
    Call<UserBean> login(@FieldMap Map<String, String> param);

    /**
     * This is the only endpoint routed by the login value, and its path lies outside the api/
     * prefix that the server-routed endpoints share.
     */
    @Headers("url_name:login")
    @FormUrlEncoded
    @POST("crcclogin/openid/sendToken")
    Call<BaseModel> sendToken(@FieldMap Map<String, String> param);

    @Headers("url_name:server")
    @FormUrlEncoded
    @POST("api/checkPeronId")
    Call<BaseModel> checkToken(@FieldMap Map<String, String> param);


    @Headers("url_name:server")
    @FormUrlEncoded
    @POST("api/getFileDownApp")
    Call<FileDownBean> getFileDownList(@FieldMap Map<String, String> param);

    @Headers("url_name:server")
    @FormUrlEncoded
    @POST("api/addFileDownApp")
    Call<FileDownBean> addFileDown(@FieldMap Map<String, String> param);

    @Headers("url_name:server")
    @FormUrlEncoded
    @POST("api/delFileDownApp")
    Call<FileDownBean> delFileDown(@FieldMap Map<String, String> param);

    /**
     * The Call this returns, like every other one, is created unstarted, and RobortService records
     * it before handing it back.
     */
    @Headers("url_name:server")
    @FormUrlEncoded
    @POST("api/getFileCatalogList")
    Call<FileCatalogBean> getFileCatalogList(@FieldMap Map<String, String> param);
}
