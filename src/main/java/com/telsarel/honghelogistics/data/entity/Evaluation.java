/*
 * Declares an empty class with no fields or methods.
 */
package com.telsarel.honghelogistics.data.entity;

public class Evaluation {
}
