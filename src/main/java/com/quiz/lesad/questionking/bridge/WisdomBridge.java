package com.quiz.lesad.questionking.bridge;

import android.content.Context;

import com.chartboost.heliumsdk.impl.tb;
import com.chartboost.heliumsdk.impl.ve0;
import com.chartboost.heliumsdk.impl.w31;

/**
 * All setters except setCallback and setEnterMainPageCompleted do nothing until init supplies a
 * context.
 */
public class WisdomBridge {
    public static WisdomBridge bridge;

    public static Context sContext;

    public static WisdomBridge getInstance(){
        if(null == bridge){
            bridge = new WisdomBridge();
        }
        return bridge;
    }

    public void changeLanguage(String language){
        if(sContext!=null){
            ve0.Oj.OvzgN8Tv(sContext,language);
        }
    }

    public void changeCurrency(String currency){
        if(sContext!=null){
            w31.Oj.Oj(tb.class).business("currency:"+currency);
            ve0.Oj.Trp(sContext,"key_current_currency",currency);
        }
    }

    public void changePermanentPlaceholder(String json){
        if(sContext!=null){
            w31.Oj.Oj(tb.class).business("placeholder:"+json);
            ve0.Oj.fI(sContext,json);
        }
    }

    public void setBlockIds(String ids){
        if(sContext!=null){
            // Here ve0 is updated before logging. The other setters log first.
            ve0.Oj.x8ziz(sContext,ids);
            w31.Oj.Oj(tb.class).business("blockIds:"+ids);
        }
    }

    public void setCallback(WisdomUnityCallback callback){
        ve0.Oj.w17FM(callback);
    }

    public void setEnterMainPageCompleted(){
        ve0.Oj.E4998();
    }

    /**
     * Stores the context for all later calls. Calling again replaces it.
     */
    public static void init(Context context){
        sContext = context;
    }
}
