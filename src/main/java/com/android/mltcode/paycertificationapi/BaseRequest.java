/*
 * Base for asynchronous requests that carry JSON through an Options object and report completion
 * to one optional listener. Subclasses supply doInBackground. executeOn starts the task on a
 * caller-chosen executor with no parameters.
 */
package com.android.mltcode.paycertificationapi;

import android.os.AsyncTask;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

public abstract class BaseRequest extends AsyncTask<Object, Void, String> {
    public final BaseRequest.Options source;
    public BaseRequest.TaskListener listener;


    public interface Options {

        JSONObject getJson();

        void setJson(JSONObject jsonObject);

    }

    public interface TaskListener {

        void onTaskFinished(BaseRequest task);

    }

    public BaseRequest(BaseRequest.Options opts) {
        this.source = opts;
    }

    public void setListener(BaseRequest.TaskListener listener) {
        this.listener = listener;
    }

    /**
     * The result string is ignored; the listener receives the task itself and reads what it needs
     * from it.
     */
    @Override
    public void onPostExecute(String s) {

        if (listener != null) {
            listener.onTaskFinished(this);
        }
    }

    public void executeOn(ThreadPoolExecutor executor) {
        executeOnExecutor(executor);
    }

}
