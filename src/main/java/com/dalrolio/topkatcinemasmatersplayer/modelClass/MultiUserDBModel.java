/*
 * Declares an empty public model class with no fields or methods.
 */
package com.dalrolio.topkatcinemasmatersplayer.modelClass;

public class MultiUserDBModel {
}
