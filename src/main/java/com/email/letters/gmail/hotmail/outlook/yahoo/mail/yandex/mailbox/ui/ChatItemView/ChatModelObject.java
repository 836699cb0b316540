package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.ChatItemView;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.MailData;

/**
 * A mail row of the conversation list.
 */
public class ChatModelObject extends ListObject {

    private MailData chatModel;

    public MailData getChatModel() {
        return chatModel;
    }

    public void setChatModel(MailData chatModel) {
        this.chatModel = chatModel;
    }

    /**
     * A mail whose sender contains userEmailId (the signed-in user's address) is the user's own and
     * goes on the right; every other mail is incoming and goes on the left.
     */
    @Override
    public int getType(String userEmailId) {
        String from = chatModel.getFrom();
        if (from != null && userEmailId != null && from.contains(userEmailId)) {
            return TYPE_GENERAL_RIGHT;
        }
        return TYPE_GENERAL_LEFT;
    }
}
