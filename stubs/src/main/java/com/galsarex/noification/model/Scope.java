package com.galsarex.noification.model;

/**
 * Stand-in for the notification service client's receiver scope (outside code, no registry
 * serves it). Only the constant the Excel notices use.
 */
public enum Scope {
    SINGLE
}
