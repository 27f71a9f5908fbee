package com.talvatec.mensfashion;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService
{

    /**
     * The body is empty, so a received message has no effect here.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
    }
}
