/*
 * Wraps a single iFlytek speech recognizer for Mandarin dictation and feeds its text into
 * TtsActivity. init must run first: it creates the recognizer and sets its parameters, and every
 * other method except release dereferences mIat. beginRecord clears the previous text and starts
 * listening. The listener then merges each partial JSON result into mIatResults, rebuilds
 * currQuestion and shows it. On the last result it either starts a search with that text or hides
 * the volume wave.
 */
package com.dordenor.crccdms.utils;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.dordenor.crccdms.activity.TtsActivity;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class IATUtils {
    private static final String TAG = "IATUtils";

    String currQuestion=null;
    int recordCount=0;

    public SpeechRecognizer mIat;// 语音听写对象

    /**
     * Keyed by each result's sn as a string. The LinkedHashMap keeps insertion order, so
     * concatenating the values yields the segments in the order they arrived.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();// 用HashMap存储听写结果

    //单例模式 双重检查
    private volatile static IATUtils instance = null;
    /**
     * Double-checked locking: the volatile field lets callers skip the lock once the instance
     * exists, while never seeing a half-built object.
     */
    public static IATUtils getInstance(){
        if(instance==null){
            synchronized(IATUtils.class ) {
                if(instance==null){
                    instance=new IATUtils();
                }
            }
        }
        return instance;
    }
    /**
     * 初始化语音识别组件
     */
    public void init(Context context){
        // 初始化识别对象
        mIat = SpeechRecognizer.createRecognizer(context, mInitListener);
        // 设置听写参数
        setIatParam();
    }

    /**
     * 停止录音
     */
    public void stopListening() {
        if(mIat.isListening()) {
            mIat.stopListening();
        }
    }

    /**
     * 停止录音/立即停止
     */
    public void stop(){
        if(mIat.isListening()) {
            mIat.stopListening();
        }
        // cancel aborts the session instead of waiting for the recognizer to deliver its remaining
        // results.
        mIat.cancel();
        recordCount=0;
    }


    /**
     * 释放
     */
    public void release(){
        // The null check lets release run even if init never did.
        if (null!=mIat){
            mIat.cancel();
            mIat.destroy();
        }
    }


    /**
     * 初始化监听器。
     */
    private InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            if (code != 0) {
                Log.i(TAG, "****语音听写初始化失败， 错误码：" + code);
            }
        }
    };

    /**
     * 参数设置
     */
    public void setIatParam() {
        // 清空参数
        mIat.setParameter("params", null);
        // 设置听写引擎
        mIat.setParameter("engine_type", "cloud");
        // 设置返回结果格式
        mIat.setParameter("result_type", "json");
        // 设置语言
        mIat.setParameter("language", "zh_cn");
        // 设置语言区域
        mIat.setParameter("accent","mandarin");
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        //自定义 无声多少秒会结束
        mIat.setParameter("vad_bos", "4000");
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        //自定义 无声多少秒会结束
        mIat.setParameter("vad_eos", "1000");
        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter("asr_ptt","0");
        // 设置音频保存格式和路径
        mIat.setParameter("audio_format","wav");
        mIat.setParameter("asr_audio_path",Constants.BASEPATH+"/msc/iat.wav");
        //开通动态修正功能
        mIat.setParameter("dwa","wpgs");
    }

    /**
     * 开始录音
     */
    public void beginRecord(){
        // Cleared so that a new recording never appends to the previous question's segments.
        currQuestion=null;
        mIatResults.clear();
        // 开始录音
        int ret=mIat.startListening(mRecognizerListener);
        if(ret!=0){
            Log.e(TAG, "***语音听写失败,错误码："+ret);
        }
    }

    /**
     * 听写监听器。
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {
        }

        @Override
        public void onError(SpeechError error) {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // Every partial result updates currQuestion first, so on the last one it holds the
            // complete merged text.
            printResult(results);
            if (isLast) {
                // Blank or whitespace-only text counts as no speech.
                if(currQuestion!=null&&currQuestion.trim().length()>0){
                    TtsActivity.instance.startSearch(currQuestion);
                }else{
                    //无任何语音~ 就隐藏语音条
                    TtsActivity.instance.hideWav();
                }
            }
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            TtsActivity.instance.setWav(volume);
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    private void printResult(RecognizerResult results) {
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        String pgs = null;
        String rg = null;
        // 读取json结果中的sn字段
        String json=results.getResultString();
        try {
            JSONObject resultJson = new JSONObject(json);
            sn = resultJson.optString("sn");
            pgs=resultJson.optString("pgs");
            rg=resultJson.optString("rg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // optString gives an empty string for a missing field, so only a result marked rpl removes
        // earlier segments. For example, after sn 1 and 2 are stored, sn 3 with rg [1,2] removes
        // keys 1 and 2 and leaves only segment 3.
        if(pgs.equals("rpl")){//修正
            // An rg such as [1,2] becomes the strings 1 and 2, and the range is inclusive at both
            // ends.
            String[] rgs=rg.replace("[","").replace("]","").split(",");
            int start = Integer.parseInt(rgs[0]);
            int end = Integer.parseInt(rgs[1]);
            for(int i=start;i<=end;i++){
                mIatResults.remove(i+"");
            }
        }
        // A repeated sn overwrites its earlier text but keeps its original position in the order.
        mIatResults.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        currQuestion= resultBuffer.toString();
        TtsActivity.instance.tv_question.setText(currQuestion);
    }


}
