package com.ss.magazine;

/** Frame editor that the choosers open; it is Frame2Right. */
public class MainActivity extends Frame2Right {
}
