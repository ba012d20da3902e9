// Stand-in for the AwesomeValidation library's ValidationStyle, which no registry reached here serves.
package com.basgeekball.awesomevalidation;

public enum ValidationStyle {
    BASIC
}
