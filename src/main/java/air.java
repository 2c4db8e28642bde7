/**Base class of the dry-air models
 *@see air_PR1
 *@see air_IAPWS1
 */
public class air{
}
