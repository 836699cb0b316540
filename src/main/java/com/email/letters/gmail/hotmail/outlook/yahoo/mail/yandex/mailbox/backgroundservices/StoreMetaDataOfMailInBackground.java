/*
 * Runs as a JobScheduler job that downloads mail metadata for the first stored user and saves it
 * locally, folder by folder. MailsMetaDataGetProcess first stores the all-mail folder named in
 * shared preferences together with INBOX, then schedules the body-download job, clears the
 * inbox-in-progress flag, and finally walks every other folder from GetDatas.getFolders(). Two
 * shared-preference flags track progress: onPreExecute raises both, doInBackground clears the
 * inbox flag once INBOX is saved, and the general flag is cleared by a successful body job, not
 * here. Any exception ends the run as a failure that the scheduler retries.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.backgroundservices;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.DataStoreProcess.AllMetaDataGetInBackground;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.cache.GetDatas;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.cache.SetDatas;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.Folders;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.MailData;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.utils.SharePreferanceUtility;

import java.util.ArrayList;
import java.util.List;

public class StoreMetaDataOfMailInBackground extends JobService {
    String userName = "";
    String password = "";
    String protocol = "";
    String host = "";
    String port = "";
    private static final int DOWNLOAD_BODY_JOB_KEY = 102;
    MailsMetaDataGetProcess myTask;
    JobParameters jobParameters;

    @Override
    public boolean onStartJob(JobParameters params) {
        try {
            jobParameters = params;
            setUpAccount();
            MailMetaDataGetParams myParams = new MailMetaDataGetParams(protocol, host, port, userName, password, getApplicationContext());
            myTask = new MailsMetaDataGetProcess(getApplicationContext());
            // execute uses AsyncTask's serial executor, so this task waits behind any other
            // AsyncTask in the process that was started with execute.
            myTask.execute(myParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // True keeps the job active until onPostExecute calls jobFinished.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // cancel(true) interrupts the download and makes AsyncTask skip onPostExecute, so
        // jobFinished is not called; returning false asks the scheduler not to retry this run.
        if (!myTask.isCancelled()){
            myTask.cancel(true);
            stopForeground(true);
            stopSelf();
        }
        return false;
    }

    private void setUpAccount() {
        try {
            // An empty user list makes get(0) throw; the catch leaves every field empty and the
            // job still starts.
            userName = GetDatas.getUser().get(0).getEmail();
            password = GetDatas.getUser().get(0).getPassword();
            protocol = "gimap";
            host = "imap.gmail.com";
            port = "993";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static class MailMetaDataGetParams {
        String ImapProtocol;
        String Host;
        String Port;
        String UserName;
        String Password;
        Context myContext;

        MailMetaDataGetParams(String protocol, String host, String port, String userName, String password, Context context) {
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

    private class MailsMetaDataGetProcess extends AsyncTask<MailMetaDataGetParams, Void, String> {

        Context context;

        MailsMetaDataGetProcess(Context context) {
            this.context = context;
        }

        protected String doInBackground(MailMetaDataGetParams... mailMetaDataGetParams) {
            try {
                AllMetaDataGetInBackground downloadMails = new AllMetaDataGetInBackground();

                // The same name is used in the folder loop below to skip this folder, since it is
                // downloaded here first.
                String allMailFolderName =
                        SharePreferanceUtility.getSharedPreference(context)
                                .getString("All_Mails", "");

                List<MailData> mails = new ArrayList<>();
                mails.addAll(downloadMails.downloadAllMail(mailMetaDataGetParams[0].myContext,
                        mailMetaDataGetParams[0].UserName,
                        mailMetaDataGetParams[0].Password,
                        allMailFolderName));

                //get INBOX emails separately
                mails.addAll(downloadMails.downloadAllMail(mailMetaDataGetParams[0].myContext,
                        mailMetaDataGetParams[0].UserName,
                        mailMetaDataGetParams[0].Password,
                        "INBOX"));

                // All-mail and INBOX results are stored in one call before the body job is
                // scheduled, so these headers are saved before that job can start.
                SetDatas.storeMails(mails);
                startBodyPartStoreService(mailMetaDataGetParams[0].myContext);

                // Cleared here, before the remaining folders are fetched, so the inbox flag drops
                // as soon as INBOX and all-mail are saved even though the job keeps running.
                SharePreferanceUtility.setBooleanValueInSharedPreference(context,
                        "IS_INBOX_META_DATA_STORING_IN_PROCESS", false);

                //store all other emails
                List<Folders> allFolders = GetDatas.getFolders();
                // Each folder is downloaded by its full name, or by its localised name when the
                // full name is empty; a folder whose chosen name matches the all-mail name or
                // INBOX is skipped because it was stored above. For example, a folder with full
                // name "Work" is fetched as "Work", while one with an empty full name and
                // localised name "INBOX" is skipped.
                for (Folders folders : allFolders) {
                    String fullFolderName = folders.getFullFolderName();
                    if (!fullFolderName.equals("")) {
                        if (!fullFolderName.equals(allMailFolderName) &&
                                !fullFolderName.equals("INBOX")) {
                            List<MailData> folderMails = downloadMails.downloadAllMail(mailMetaDataGetParams[0].myContext,
                                    mailMetaDataGetParams[0].UserName,
                                    mailMetaDataGetParams[0].Password,
                                    fullFolderName);
                            SetDatas.storeMails(folderMails);
                        }
                    } else {
                        if (!folders.getMainLocalisedFolderName().equals(allMailFolderName) &&
                                !folders.getMainLocalisedFolderName().equals("INBOX")) {
                            List<MailData> folderMails = downloadMails.downloadAllMail(mailMetaDataGetParams[0].myContext,
                                    mailMetaDataGetParams[0].UserName,
                                    mailMetaDataGetParams[0].Password,
                                    folders.getMainLocalisedFolderName());
                            SetDatas.storeMails(folderMails);
                        }
                    }
                }

                return "Job finished";

            } catch (Exception e) {
                e.printStackTrace();
            }
            // onPostExecute matches "Job finished" exactly, so this counts as failure.
            return "Job failed";
        }

        /**
         * Only success finishes without retry. Passing true on failure has the scheduler retry
         * with backoff; the retry raises the flags again and clears them when it succeeds.
         */
        protected void onPostExecute(String answer) {
            //task done
            jobFinished(jobParameters, !"Job finished".equals(answer));
        }

        @Override
        protected void onPreExecute() {
            // Both flags are raised on the calling thread before doInBackground starts, and a
            // retry after a failure raises them again.
            SharePreferanceUtility.setBooleanValueInSharedPreference(context,
                    "IS_DATA_STORING_IN_PROCESS", true);

            SharePreferanceUtility.setBooleanValueInSharedPreference(context,
                    "IS_INBOX_META_DATA_STORING_IN_PROCESS", true);
        }


    }

    //For start download body part in background without UI
    private void startBodyPartStoreService(Context context) {
        // The job id 102 is fixed, so scheduling again replaces any earlier job with that id
        // instead of adding a second one; each metadata run therefore resets the body job's
        // schedule.
        ComponentName jobSchedulerService = new ComponentName(context, StoreBodyDataOfMailInBackground.class);
        JobInfo.Builder newBuilder = new JobInfo.Builder(DOWNLOAD_BODY_JOB_KEY, jobSchedulerService)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setPersisted(true);
        // 30 * 60 * 1000L is 1,800,000 ms, so the body job repeats every 30 minutes; on N and
        // later the flex window is also 30 minutes, which lets it run at any point within each
        // period.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            newBuilder.setPeriodic(30 * 60 * 1000L, 30 * 60 * 1000L);
        else
            newBuilder.setPeriodic(30 * 60 * 1000L);
        JobScheduler jobScheduler = (JobScheduler) context
                .getSystemService(Context.JOB_SCHEDULER_SERVICE);
        jobScheduler.schedule(newBuilder.build());
    }
}
