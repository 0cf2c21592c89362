/**
 * Makes non-null the default for method parameters across this package.
 */
@ParametersAreNonnullByDefault
package com._1c.dmf.source;

import javax.annotation.ParametersAreNonnullByDefault;
