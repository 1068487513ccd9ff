/*
 * Plain holder for one card's three strings, each starting as an empty string rather than null.
 */
package com.TorveRia;

/**
 * One flash card: its clip key, the word in the app language and in the selected language.
 */
public class FlashCardObjects {

    public String StrWL = "";
    public String StrEnglish = "";
    public String StrOtherLanguage = "";
}
