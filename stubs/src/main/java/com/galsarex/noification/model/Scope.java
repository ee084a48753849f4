// Stand-in for the notification service client's receiver scope (outside code, no registry
// serves it). Only the constant the Excel notices use.
package com.galsarex.noification.model;

public enum Scope {
    SINGLE
}
