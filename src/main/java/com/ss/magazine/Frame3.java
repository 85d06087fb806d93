package com.ss.magazine;

/** Frame editor that the choosers open; it is Frame2Right. */
public class Frame3 extends Frame2Right {
}
