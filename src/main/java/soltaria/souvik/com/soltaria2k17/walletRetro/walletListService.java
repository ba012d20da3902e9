/*
 * Declares an empty class with no fields or methods in the wallet package.
 */
package soltaria.souvik.com.soltaria2k17.walletRetro;

public class walletListService {
}
