/*
 * Wraps a RobortServiceImpl. Each method forwards to the method of the same name on the wrapped
 * object, records the returned Call and hands it back unstarted, so the caller still runs enqueue
 * or execute. Several endpoints first add a fixed robot_code entry to the caller's parameter map,
 * and getNormFileList also clears Constants.redirectBean. cancelAllCalls later cancels every
 * recorded Call that was not passed to it, then drops the list.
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
import com.dordenor.crccdms.utils.Constants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class RobortService implements RobortServiceImpl {
    /**
     * The object that builds each actual Call; every method delegates to it.
     */
    private RobortServiceImpl robortServiceImpl;
    /**
     * Every Call this wrapper returns is added here and stays, finished or not, until
     * cancelAllCalls. The synchronized wrapper lets calls be added from any thread.
     */
    private List<Call> mCallList = Collections.synchronizedList(new ArrayList<Call>());

    public RobortService(RobortServiceImpl robortServiceImpl) {
        this.robortServiceImpl = robortServiceImpl;

    }


    @Override
    public Call<BaseModel> getKeyWordList(Map<String, String> param) {
        // The same three steps repeat in each method below: delegate, record the Call, return it.
        Call<BaseModel> call = robortServiceImpl.getKeyWordList(param);
        mCallList.add(call);
        return call;
    }

    @Override
    public Call<TestModel> getTaobaoList(Map<String, String> param) {
        Call<TestModel> call = robortServiceImpl.getTaobaoList(param);
        mCallList.add(call);
        return call;
    }

    @Override
    public Call<NormFileBean> getNormFileList(Map<String, String> param) {
        // This writes into the caller's map, so the map must be mutable, and any robot_code
        // already in it is overwritten. getNormTypeList, getFileTitle and getFileTagList do the
        // same.
        param.put("robot_code","zhongtierobot");
        // Constants.redirectBean is reset to null each time a file-list Call is created, before
        // that request is sent.
        Constants.redirectBean = null;
        Call<NormFileBean> call = robortServiceImpl.getNormFileList(param);
        mCallList.add(call);
        return call;
    }

    @Override
    public Call<VideoBean> getVideoList(Map<String, String> param) {
        Call<VideoBean> call = robortServiceImpl.getVideoList(param);
        mCallList.add(call);
        return call;
    }

    @Override
    public Call<NormTypeBean> getNormTypeList(Map<String, String> param) {
        param.put("robot_code","zhongtierobot");
        Call<NormTypeBean> call = robortServiceImpl.getNormTypeList(param);
        mCallList.add(call);
        return call;
    }

    @Override
    public Call<BaseModel> setFavorite(Map<String, String> param) {
        Call<BaseModel> call = robortServiceImpl.setFavorite(param);
        mCallList.add(call);
        return call;
    }

    @Override
    public Call<BaseModel> setStatsPv(Map<String, String> param) {
        Call<BaseModel> call = robortServiceImpl.setStatsPv(param);
        mCallList.add(call);
        return call;
    }

    @Override
    public Call<BaseModel> setDownload(Map<String, String> param) {
        Call<BaseModel> call = robortServiceImpl.setDownload(param);
        mCallList.add(call);
        return call;
    }

    @Override
    public Call<FileTitleBean> getFileTitle(Map<String, String> param) {
        param.put("robot_code","zhongtierobot");
        Call<FileTitleBean> call = robortServiceImpl.getFileTitle(param);
        mCallList.add(call);
        return call;
    }

    @Override
    public Call<FileTagBean> getFileTagList(Map<String, String> param) {
        param.put("robot_code","zhongtierobot");
        Call<FileTagBean> call = robortServiceImpl.getFileTagList(param);
        mCallList.add(call);
        return call;
    }

    @Override
    public Call<NormFileBean> getFavFileList(Map<String, String> param) {
        Call<NormFileBean> call = robortServiceImpl.getFavFileList(param);
        mCallList.add(call);
        return call;
    }

    @Override
    public Call<BaseModel> submitBug(Map<String, String> param) {
        Call<BaseModel> call = robortServiceImpl.submitBug(param);
        mCallList.add(call);
        return call;
    }

    @Override
    public Call<UserBean> login(Map<String, String> param) {
        Call<UserBean> call =robortServiceImpl.login(param);
        mCallList.add(call);
        return call;
    }

    /**
     * This is the only method here without a parameter map, matching checkVersion in the
     * interface.
     */
    @Override
    public Call<VersionBean> checkVersion() {
        Call<VersionBean> call =robortServiceImpl.checkVersion();
        mCallList.add(call);
        return call;
    }

    @Override
    public Call<VersionBean2> checkVersion2(Map<String, String> param) {
        Call<VersionBean2> call =robortServiceImpl.checkVersion2(param);
        mCallList.add(call);
        return call;
    }

    @Override
    public Call<BaseModel> checkToken(Map<String, String> param) {
        Call<BaseModel> call =robortServiceImpl.checkToken(param);
        mCallList.add(call);
        return call;
    }

    @Override
    public Call<BaseModel> sendToken(Map<String, String> param) {
        Call<BaseModel> call =robortServiceImpl.sendToken(param);
        mCallList.add(call);
        return call;
    }

    @Override
    public Call<FileDownBean> getFileDownList(Map<String, String> param) {
        Call<FileDownBean> call = robortServiceImpl.getFileDownList(param);
        mCallList.add(call);
        return call;
    }

    @Override
    public Call<FileDownBean> addFileDown(Map<String, String> param) {
        Call<FileDownBean> call = robortServiceImpl.addFileDown(param);
        mCallList.add(call);
        return call;
    }

    @Override
    public Call<FileDownBean> delFileDown(Map<String, String> param) {
        Call<FileDownBean> call = robortServiceImpl.delFileDown(param);
        mCallList.add(call);
        return call;
    }

    @Override
    public Call<FileCatalogBean> getFileCatalogList(Map<String, String> param) {
        Call<FileCatalogBean> call = robortServiceImpl.getFileCatalogList(param);
        mCallList.add(call);
        return call;
    }




    /**
     * Cancel all calls, and clean the list.
     */
    public void cancelAllCalls(Call... cancelList) {
        // Calls passed in are removed from the list first, so they keep running while every other
        // recorded call is cancelled. With no arguments, all recorded calls are cancelled.
        if (cancelList.length > 0)
            mCallList.removeAll(Arrays.asList(cancelList));
        if (mCallList == null)
            return;
        // Null entries and calls that are already cancelled are skipped.
        for (Call call : mCallList) {
            if (call == null)
                continue;
            if (!call.isCanceled()) {
                call.cancel();
            }
        }
        // The list is emptied and the field set to null, so afterwards the wrapper holds no record
        // of any call.
        mCallList.clear();
        mCallList = null;
    }


}
