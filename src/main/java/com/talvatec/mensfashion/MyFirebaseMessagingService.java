package com.talvatec.mensfashion;

import com.google.firebase.messaging.FirebaseMessagingService;

import unnamed.PushMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService
{

    /**
     * The body is empty, so a message passed to f has no effect here.
     */
    @Override
    public void f(PushMessage message) {
    }
}
