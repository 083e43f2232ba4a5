package com.obrevo.guogege.ui.profile.message;

public class MessageAdapter
{
}
