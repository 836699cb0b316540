/*
 * Runs as a JobScheduler job that downloads and stores mail body contents off the main thread.
 * onStartJob reads the first stored user's credentials, packs them into MailBodyDataGetParams and
 * starts a MailsBodyDataGetProcess task. That task marks body storing as in progress, downloads
 * body contents using the all-mail folder name from shared preferences, and then ends the job. The
 * job shares the IS_DATA_STORING_IN_PROCESS flag with the metadata job that schedules it: that job
 * raises the flag and a successful run here clears it.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.backgroundservices;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.os.AsyncTask;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.DataStoreProcess.MailsBodyItemStoreInBackground;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.cache.GetDatas;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.utils.SharePreferanceUtility;

public class StoreBodyDataOfMailInBackground extends JobService {
    String userName = "";
    String password = "";
    String protocol = "";
    String host = "";
    String port = "";
    MailsBodyDataGetProcess myTask;
    JobParameters jobParameters;


    @Override
    public boolean onStartJob(JobParameters params) {
        try {
            jobParameters = params;
            setUpAccount();
            MailBodyDataGetParams myParams = new MailBodyDataGetParams(protocol, host, port, userName, password, getApplicationContext());
            myTask = new MailsBodyDataGetProcess(getApplicationContext());
            // The thread-pool executor lets this task run alongside other AsyncTasks, including
            // the metadata task that may still be running when it schedules this job, instead of
            // queuing behind them on the serial executor.
            myTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, myParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // True tells the scheduler that the work goes on in another thread, so the job stays
        // active until onPostExecute calls jobFinished.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // cancel(true) interrupts the worker thread and makes AsyncTask skip onPostExecute, so no
        // jobFinished follows; returning false asks the scheduler not to retry this stopped run.
        if (!myTask.isCancelled()){
            myTask.cancel(true);
            stopForeground(true);
            stopSelf();
        }
        return false;
    }

    private void setUpAccount() {
        try {
            // If no user is stored, get(0) throws; the catch leaves every field at its empty
            // default and the job still starts.
            userName = GetDatas.getUser().get(0).getEmail();
            password = GetDatas.getUser().get(0).getPassword();
            protocol = "gimap";
            host = "imap.gmail.com";
            port = "993";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class MailsBodyDataGetProcess extends AsyncTask<MailBodyDataGetParams, Void, String> {

        Context context;

        MailsBodyDataGetProcess(Context context) {
            this.context = context;
        }

        protected String doInBackground(MailBodyDataGetParams... mailBodyDataGetParams) {
            try {
                MailsBodyItemStoreInBackground downloadMails = new MailsBodyItemStoreInBackground();

                String allMailFolderName =
                        SharePreferanceUtility.getSharedPreference(context)
                        .getString("All_Mails", "");

                downloadMails.downloadMailBodyContents(mailBodyDataGetParams[0].myContext,
                        mailBodyDataGetParams[0].UserName,
                        mailBodyDataGetParams[0].Password,
                        allMailFolderName);
                return "Job finished";
            } catch (Exception e) {
                e.printStackTrace();
                // The message may be null; either way it differs from "Job finished", so
                // onPostExecute treats it as a failure.
                return e.getMessage();
            }
        }

        /**
         * Only success clears the flags and finishes without retry. Passing true on failure has
         * the scheduler retry with backoff.
         */
        protected void onPostExecute(String answer) {
            //task done
            if ("Job finished".equals(answer)) {
                SharePreferanceUtility.setBooleanValueInSharedPreference(context,
                        "IS_DATA_STORING_IN_PROCESS", false);
                SharePreferanceUtility.setBooleanValueInSharedPreference(context,
                        "IS_BODY_CONTENT_STORING_IN_PROCESS", false);
                jobFinished(jobParameters, false);
            } else {
                //something went wrong, reschedule the job
                jobFinished(jobParameters, true);
            }
        }

        @Override
        protected void onPreExecute() {
            // Runs on the thread that called execute, before doInBackground, so the flag is raised
            // before any download begins.
            SharePreferanceUtility.setBooleanValueInSharedPreference(context,
                    "IS_BODY_CONTENT_STORING_IN_PROCESS", true);
        }
    }

    private static class MailBodyDataGetParams {
        String ImapProtocol;
        String Host;
        String Port;
        String UserName;
        String Password;
        Context myContext;

        MailBodyDataGetParams(String protocol, String host, String port, String userName, String password, Context context) {
            ImapProtocol = protocol;
            Host = host;
            Port = port;
            UserName = userName;
            Password = password;
            myContext = context;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
