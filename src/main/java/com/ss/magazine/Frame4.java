package com.ss.magazine;

/** Frame editor that the choosers open; it is Frame2Right. */
public class Frame4 extends Frame2Right {
}
